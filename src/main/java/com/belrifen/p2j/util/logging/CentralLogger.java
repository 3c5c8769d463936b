package com.belrifen.p2j.util.logging;

/**
 * The project's logger, over java.util.logging.
 */
public final class CentralLogger
{
}
