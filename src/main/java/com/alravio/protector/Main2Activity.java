package com.alravio.protector;

/**
 * The main screen that FLActivity.gotoMainOrBind opens when MainApplication's switch is set.
 */
public class Main2Activity extends MainActivity {
}
