// Stand-in for SQLCipher's Cursor (its native library has no desktop build): a plain cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
