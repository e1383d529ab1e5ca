/*
 * Maps one row of the templates table through ORMLite annotations: a category, a text and an
 * integer id that the database generates on insert. createTemplate builds a row and inserts it
 * through the DatabaseHelper, logging and returning null if the insert throws. removeAllTemplates
 * loads every row and deletes them in one call, logging any failure instead of throwing.
 */
package app.alerts;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.sql.SQLException;

import app.log.Logger2;

@DatabaseTable(tableName = "templates")
public class Template extends XMPPTable {

    public static final String CATEGORY = "category";
    private static final String ID = "_id";
    public static final String TEXT = "text";

    @DatabaseField(columnName=CATEGORY)
    private String category;

    /**
     * With generatedId the id stays 0 in a new object until the insert fills it in, so getID and
     * getIDAsString give 0 before createTemplate succeeds.
     */
    @DatabaseField(columnName=ID, generatedId=true)
    private int id;

    @DatabaseField(columnName=TEXT)
    private String text;

    /**
     * ORMLite uses this no-argument constructor to build objects from rows it reads back.
     */
    public Template() {

    }

    public Template(String category, String text) {
        setCategory(category);
        setText(text);
    }

    private void setCategory(String category) {
        this.category = category;
    }

    private void setText(String text) {
        this.text = text;
    }

    public String getCategory() {
        return category;
    }

    public int getID() {
        return id;
    }

    @Override
    public String getIDAsString() {
        return Integer.toString(id);
    }

    public String getText() {
        return text;
    }

    public static Template createTemplate(DatabaseHelper databaseHelper, String category, String text) {
        Template template = new Template(category, text);
        try {
            databaseHelper.create(template);
            return template;
        } catch (SQLException | IllegalStateException e) {
            Logger2.getInstance().error("Template", "unable to create Template", e);
            return null;
        }
    }

    public static void removeAllTemplates(DatabaseHelper databaseHelper) {
        try {
            Dao<Template, Integer> templateDao = databaseHelper.getDao(Template.class);
            // queryForAll loads every row into memory before the delete runs.
            templateDao.delete(templateDao.queryForAll());
        } catch (SQLException | IllegalStateException e) {
            Logger2.getInstance().error("Template", "Unable to remove Templates", e);
        }
    }
}
