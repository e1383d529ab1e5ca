/*
 * Declares an empty class with no state and no methods.
 */
package app.di.providers3

class CpuCalculator
