package com.belrifen.p2j.ui;

/**
 * The base of every widget configuration: the state shared by server and client, in public
 * fields.
 */
public abstract class BaseConfig
implements java.io.Serializable, Cloneable
{
}
