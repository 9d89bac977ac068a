package com.alravio.protector;

/**
 * The main screen under the name gotoMainOrBind uses when isUsingWoshouhu is set.
 */
public class Main2Activity extends MainActivity {
}
