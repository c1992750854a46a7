/*
 * Generic callback interface that hands one value of type T to its implementer.
 */
package com.fenrenia.toria.Interfaces;

public interface ITriger<T>
{
    void Triger( T t );
}
