/*
 * ORMLite entity for the configuration table, where each row holds one setting as a string value
 * keyed by its name.
 */
package app.settings;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

@DatabaseTable(tableName = "configuration")
public class Configuration extends XMPPTable {
    private static final String NAME = "name";
    private static final String VALUE = "value";
    /**
     * name is the id column, so the table holds at most one row per setting name.
     */
    @DatabaseField(columnName = "name", id = true)
    private String name;
    @DatabaseField(columnName = "value")
    private String value;


    /**
     * ORMLite needs a no-argument constructor to build the rows it reads.
     */
    public Configuration() {
    }

    @Override
    public String getIDAsString() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Configuration(String name, String value) {
        this.name = name;
        this.value = value;
    }


}
