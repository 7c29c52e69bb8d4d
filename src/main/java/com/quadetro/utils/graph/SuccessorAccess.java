package com.quadetro.utils.graph;

import java.util.Iterator;

/**
 * Interface to provide successor functionality.
 */
public interface SuccessorAccess {
  /**
   * Must not return {@code null}. Instead, return an empty iterator
   */
  Iterator<?> getSuccessors(Object obj);
}
