package com.syvario.uc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.chat.info.ParticipantRole;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab ribbon whose indicator and selected tab text take the colour of the clinical context.
 */
public class RibbonTabLayout extends TabLayout {
  public RibbonTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setClinicalContext(ParticipantRole role) {
    int color = getContext().getColor(ClinicalContextColors.colorRes(role));
    setSelectedTabIndicatorColor(color);
    setTabTextColors(getTabTextColors() == null
        ? color : getTabTextColors().getDefaultColor(), color);
  }
}
