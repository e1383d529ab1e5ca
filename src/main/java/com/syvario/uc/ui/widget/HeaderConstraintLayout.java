package com.syvario.uc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.info.ParticipantRole;

/**
 * Header bar whose background takes the colour of the clinical context.
 */
public class HeaderConstraintLayout extends ConstraintLayout {
  public HeaderConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setClinicalContext(ParticipantRole role) {
    setBackgroundColor(getContext().getColor(ClinicalContextColors.colorRes(role)));
  }
}
