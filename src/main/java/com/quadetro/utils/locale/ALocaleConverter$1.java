/*
 * Declares an empty package-private class with no members at all.
 */
package com.quadetro.utils.locale;

class ALocaleConverter$1
{
}
