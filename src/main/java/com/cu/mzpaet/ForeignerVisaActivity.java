/*
 * Declares an empty class with no members that extends no activity base class.
 */
package com.cu.mzpaet;

public class ForeignerVisaActivity {
}
