/*
 * Pairs the workspace activity with the patient details arguments in one object.
 */
package app.patient.workspace

import com.syvario.uc.ui.chat.info.patient.PatientWorkspaceActivity

class PatientWorkspaceHolder(@JvmField val activity: PatientWorkspaceActivity, @JvmField val patientDetailsArguments: PatientDetailsArguments)
