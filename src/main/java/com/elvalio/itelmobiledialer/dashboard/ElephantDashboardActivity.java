package com.elvalio.itelmobiledialer.dashboard;

/**
 * Dashboard of the Elephant builds: the same chats, calls and contacts tabs as the Fox dashboard
 * (s1_2 switches between those three). This build opens the Salute dashboard; the class is here
 * so that DashboardActivityResolver, which names every variant, resolves.
 */
public class ElephantDashboardActivity extends FoxDashboardActivity {
}
