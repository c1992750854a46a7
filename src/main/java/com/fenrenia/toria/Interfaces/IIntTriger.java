/*
 * Callback interface that hands one int value to its implementer.
 */
package com.fenrenia.toria.Interfaces;

public interface IIntTriger
{
    void OnIntTriger(int i);
}
