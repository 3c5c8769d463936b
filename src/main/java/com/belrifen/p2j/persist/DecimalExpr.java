package com.belrifen.p2j.persist;

import com.belrifen.p2j.util.Resolvable;

/**
 * A query substitution parameter whose value, of the 4GL DECIMAL type, is resolved each time the
 * query needs it.
 */
public interface DecimalExpr
extends Resolvable
{
}
