/*
 * Empty class; many factories in this package keep an instance of it as their module field.
 */
package app.call;

public class AppModule {}
