/*
 * Context kinds, each with a mutable integer index from 0 to 4.
 */
package app.event.templates

enum class ContextKind constructor(var index:Int){
    NO_CONTEXT(0x0),STAFF(0x1),PATIENT_WITH_LOCATION(0x2),PATIENT(0x3),LOCATION(0x4);

    companion object

}
