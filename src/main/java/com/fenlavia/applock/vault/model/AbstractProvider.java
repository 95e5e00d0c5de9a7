package com.fenlavia.applock.vault.model;

import java.util.List;

/**
 * A source of media that can still be hidden: the rows of the system media store.
 */
public interface AbstractProvider {

    /**
     * The element type is up to the implementation; callers must cast.
     */
    List<?> getList();
}
