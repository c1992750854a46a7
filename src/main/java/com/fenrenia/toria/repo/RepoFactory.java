/*
 * Hands out the shared DataRepoImpl instance behind the DataRepo interface.
 */
package com.fenrenia.toria.repo;

public final class RepoFactory {
    public static DataRepo getDataRepo() {
        return DataRepoImpl.getInstance();
    }
}
