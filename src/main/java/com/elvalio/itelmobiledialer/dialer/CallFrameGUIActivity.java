package com.elvalio.itelmobiledialer.dialer;

public class CallFrameGUIActivity extends com.elvalio.itelmobiledialer.util.BaseActivity {
}
