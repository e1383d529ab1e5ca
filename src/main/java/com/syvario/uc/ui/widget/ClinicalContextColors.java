package com.syvario.uc.ui.widget;

import app.chat.info.ParticipantRole;

import com.syvario.uc.R;

/**
 * The accent colour of each clinical context: staff teal, patient indigo, alerts by priority.
 */
final class ClinicalContextColors {
  private ClinicalContextColors() {
  }

  static int colorRes(ParticipantRole role) {
    switch (role) {
      case PATIENT:
        return R.color.conversation_patient;
      case HIGH_ALERT:
        return R.color.conversation_alert_high;
      case MEDIUM_ALERT:
        return R.color.conversation_alert_med;
      case LOW_ALERT:
        return R.color.conversation_alert_low;
      case STAFF:
      default:
        return R.color.teal_500;
    }
  }
}
