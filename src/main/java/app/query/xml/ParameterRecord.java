package app.query.xml;

/**
 * Empty class with no fields or methods.
 */
public class ParameterRecord {
}
