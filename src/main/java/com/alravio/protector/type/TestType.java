package com.alravio.protector.type;

/**
 * Only the element type of the view callbacks' TypeToken; they read nothing from it.
 */
public class TestType {
}
