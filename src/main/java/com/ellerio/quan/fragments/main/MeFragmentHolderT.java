/*
 * Final class that declares no fields, methods or constructors.
 */
package com.ellerio.quan.fragments.main;

public final class MeFragmentHolderT
{

}
