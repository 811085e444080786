package com.elvalio.itelmobiledialer.dialer;

public class CallFrameGUIActivityAppRTC extends com.elvalio.itelmobiledialer.util.BaseActivity {
}
