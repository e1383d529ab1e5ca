/*
 * Holds a mask string whose X characters get filled with digits.
 */
package app.phone

class MaskTransformer(val mask: String)
