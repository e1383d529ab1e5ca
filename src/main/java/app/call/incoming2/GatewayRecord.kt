/*
 * ORMLite entity stored in the signaling_gateway table, holding one gateway's host, port and
 * transport protocol. Its column names come from the companion constants, so queries can refer to
 * them without literal strings. ORMLite builds instances through the no-arg constructor, while
 * code builds them through the three-argument one.
 */
package app.call.incoming2

import app.discovery.signaling.Protocol
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.syvario.uc.data.XMPPTable

/**
 * Database record for storing gateway connection information.
 * Maps to 'signaling_gateway' table in the database.
 */
@DatabaseTable(tableName = "signaling_gateway")
class GatewayRecord : XMPPTable {

    /**
     * The database assigns the id on insert; until then it stays 0.
     */
    @DatabaseField(generatedId = true, columnName = ID)
    var id: Int = 0

    @DatabaseField(columnName = HOST)
    var host: String = ""

    /**
     * ENUM_INTEGER stores the enum's ordinal, so reordering Protocol's constants changes how
     * existing rows are read back.
     */
    @DatabaseField(columnName = TRANSPORT, dataType = DataType.ENUM_INTEGER)
    var transport: Protocol = Protocol.UDP

    @DatabaseField(columnName = PORT)
    var port: Int = 0

    override fun getIDAsString(): String = id.toString()

    /**
     * Required no-arg constructor for ORMLite.
     */
    constructor() {
        // Default constructor required by ORMLite
    }

    constructor(host: String, port: Int, transport: Protocol) {
        this.host = host
        this.port = port
        this.transport = transport
    }

    override fun toString(): String {
        return "Host: $host Port: $port Transport: $transport"
    }


    companion object {
        const val ID = "_id"
        const val HOST = "host"
        const val PORT = "port"
        const val TRANSPORT = "transport"

    }
}
