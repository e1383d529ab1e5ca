/*
 * Lists named app screens, one constant per screen. The declaration order is not alphabetical, so
 * ordinals follow this list rather than the names.
 */
package app.ui;

public enum ScreenName {
  About,

  AddNumber,

  Archive,

  Camera,

  ChangeLocation,

  ChangePhoneDialer,

  Chat,

  Dialpad,

  Directory,

  BririNix,

  Filter,

  Genie,

  Help,

  InboxSearch,

  InCall,

  IncomingCall,

  Login,

  Advanced,

  Main,

  MainMenu,

  MyGroups,

  MyPatients,

  PatientInfo,

  Presence,

  RecentDuration,

  Search,

  SetTab,

  Settings,

  ThirdPartyIncoming,
}
