/*
 * Callback interface that hands one boolean value to its implementer.
 */
package com.fenrenia.toria.Interfaces;

public interface IBooleanTriger
{
    void OnTriger (boolean b);
}
