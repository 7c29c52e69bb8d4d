/*
 * Declares an empty package-private class with no members.
 */
package com.quadetro.utils.guidgen;

class AGUIDGenerator$1 {}
