/*
 * Stores one name/value pair for an alert as a row in alert_parameters, linked to its alert
 * through the alert_id column. Alert reads these rows through its eager parameters collection, and
 * deleteAlert removes them one at a time.
 */
package app.alerts;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

/**
 * Class for storing a given alert parameter.
 */
@DatabaseTable(tableName = "alert_parameters")
public class AlertParameter extends XMPPTable
{
    private static final String ID = "_id";
    private static final String ALERT_ID = "alert_id";
    private static final String VALUE_NAME = "value_name";
    private static final String VALUE = "value";
    @SuppressWarnings({"CanBeFinal", "unused"})
    @DatabaseField(generatedId = true, columnName = ID)
    private int id;
    /**
     * A row cannot be stored without this link. As a plain foreign field, only the alert's ID is
     * stored, and on load only that ID is filled in.
     */
    @DatabaseField(canBeNull = false, foreign = true, columnName = ALERT_ID)
    private Alert alert;
    @DatabaseField(columnName = VALUE_NAME)
    private String valueName;
    @DatabaseField(columnName = VALUE)
    private String value;

    @SuppressWarnings("unused")
    public AlertParameter()
    {
        // OrmLite needs no-arg constructor.
    }

    public AlertParameter(String valueName, String value, Alert alert)
    {
        this.value = value;
        this.valueName = valueName;
        this.alert = alert;
    }

    public Alert getAlert()
    {
        return alert;
    }

    public String getValueName()
    {
        return valueName;
    }

    @Override
    public String getIDAsString()
    {
        return Integer.toString(id);
    }

    public String getValue()
    {
        return value;
    }
}
