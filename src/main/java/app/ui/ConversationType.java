/*
 * Lists conversation kinds: one-on-one, MUC and patient-link chats, plus alert variants ending in
 * L, M or H.
 */
package app.ui;

public enum ConversationType {
  OneOnOne,

  MUC,

  MUCAlertL,

  MUCAlertM,

  MUCAlertH,

  PatientLink,

  PatientLinkAlertL,

  PatientLinkAlertM,

  PatientLinkAlertH,

  MassAlertL,

  MassAlertM,

  MassAlertH,

  LocationAlertL,

  LocationAlertM,

  LocationAlertH,

  CoverageAlertL,

  CoverageAlertM,

  CoverageAlertH,
}
