package com.elvalio.itelmobiledialer.dialer;

public class AVConferenceCallActivity extends com.elvalio.itelmobiledialer.util.BaseActivity {
}
