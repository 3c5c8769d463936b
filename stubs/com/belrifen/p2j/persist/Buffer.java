// Stand-in for the persistence engine's record buffer as converted code sees it (the interface
// through which a program reads and writes the current record of a table).
package com.belrifen.p2j.persist;

/**
 * A record buffer, as the converted program refers to it.
 */
public interface Buffer
{
}
