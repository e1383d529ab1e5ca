/*
 * Empty interface declaring no methods, so implementing it requires nothing.
 */
package app.call;

public interface Session2 {

}
