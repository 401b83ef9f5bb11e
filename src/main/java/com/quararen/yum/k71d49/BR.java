package com.quararen.yum.k71d49;

/**
 * Data-binding field ids of the app, in name order as the generator lists them. The values are
 * those of com.lordavex.toolkit.BR (0 to 62), because the binding Impl classes, the observable
 * models and DataBinderMapperImpl use them as literal ints. hasSubscribe, which only
 * data/entity/MediaDetail uses, has no id in that table and is appended as 63 instead of taking
 * its alphabetical value, which would shift every id after it.
 */
public class BR {
  /**
   * 0 means every bound property at once.
   */
  public static final int _all = 0;

  public static final int account = 1;

  public static final int ads = 2;

  public static final int agreed = 3;

  public static final int agreement = 4;

  public static final int allUploaded = 5;

  public static final int alphaSearch = 6;

  public static final int app = 7;

  public static final int bg = 8;

  public static final int bgBottomBar = 9;

  public static final int bgList = 10;

  public static final int bgTop = 11;

  public static final int bindNew = 12;

  public static final int cache = 13;

  public static final int channel = 14;

  public static final int checked = 15;

  public static final int collected = 16;

  public static final int commentary = 17;

  public static final int content = 18;

  public static final int countDown = 19;

  public static final int current = 20;

  public static final int draft = 21;

  public static final int failure = 22;

  public static final int file = 23;

  /**
   * Out of sequence on purpose, see the class comment.
   */
  public static final int hasSubscribe = 63;

  public static final int icCloud = 24;

  public static final int icCloudSelected = 25;

  public static final int icDiscovery = 26;

  public static final int icDiscoverySelected = 27;

  public static final int icHome = 28;

  public static final int icHomeSelected = 29;

  public static final int icI = 30;

  public static final int icISelected = 31;

  public static final int icLogo = 32;

  public static final int icNewspaper = 33;

  public static final int icNewspaperSelected = 34;

  public static final int imgSum = 35;

  public static final int invitationCode = 36;

  public static final int isDataShowing = 37;

  public static final int isDownloading = 38;

  public static final int isFocused = 39;

  public static final int isLoggedIn = 40;

  public static final int length = 41;

  public static final int mcnLoggedIn = 42;

  public static final int name = 43;

  public static final int nickname = 44;

  public static final int phoneNum = 45;

  public static final int progress = 46;

  public static final int progressText = 47;

  public static final int pwd = 48;

  public static final int pwdAgain = 49;

  public static final int pwdOriginal = 50;

  public static final int report = 51;

  public static final int subscribed = 52;

  public static final int subscription = 53;

  public static final int textColor = 54;

  public static final int textColorLocation = 55;

  public static final int textColorSelected = 56;

  public static final int title = 57;

  public static final int uploaded = 58;

  public static final int url = 59;

  public static final int user = 60;

  public static final int vCode = 61;

  public static final int videoSum = 62;
}
