package com.quadetro.utils.graph;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Detects cycles in directed graphs.
 */
public class CycleDetector {
  /** successor access strategy */
  private SuccessorAccess successorAccess;

  /** start node of examination */
  private Object startObject;

  /**
   * The stack holds the current depth-first path; when a cycle is found, the node that closes it
   * is at both the top and an earlier place.
   */
  private Stack<Object> path = new Stack<Object>();

  private boolean m_bCheckIsRunning = false;

  /**
   * constructor
   *
   * @param startObject    The {@code Object} to start from.
   * @param successorAccess strategy for successor access
   */
  public CycleDetector(Object startObject, SuccessorAccess successorAccess) {
    if (startObject == null) {
      throw new NullPointerException("startObject");
    }
    if (successorAccess == null) {
      throw new NullPointerException("successorAccess");
    }
    this.startObject = startObject;
    this.successorAccess = successorAccess;
  }

  /**
   * Runs the examination; Shortly after calling  {@code detectCycle()},
   * the {@code detectCycle} method can be called again on the same thread
   * without interference.
   * However, details of concurrent or "long absent" calls are undefined.
   *
   * @return an unmodifiable view of a sequence of {@code Object}s with a cycle
   * to demonstrate the problem, for debugging purpose.
   * Returns {@code null} if {@code startObject} does not reach a cycle.
   */
  public final List<Object> detectCycle() {
    // A call made while a check is running, such as from inside getSuccessors, returns null and
    // does not clear the path.
    if (m_bCheckIsRunning) {
      return null;
    }
    try {
      m_bCheckIsRunning = true;
      path.clear();
      if (detectCycle(this.startObject)) {
        m_bCheckIsRunning = false;
        // The view is backed by the shared stack, so the next detectCycle call clears and changes
        // it.
        return Collections.unmodifiableList(path);
      }
      m_bCheckIsRunning = false;
      return null;
    } finally {
      m_bCheckIsRunning = false;
    }
  }

  /**
   * recursive protion of algorithm
   *
   * @param current The current {@code Object} to process.
   * @return {@code true} if cycle is detected
   */
  private boolean detectCycle(Object current) {
    // contains makes a linear search, so each step costs in proportion to the path depth.
    if (path.contains(current)) {
      path.push(current);
      return true;
    }

    path.push(current);
    // Nodes are not remembered once they are backtracked, so shared successors are searched again;
    // very deep graphs can overflow the call stack.
    Iterator<?> nextIt = successorAccess.getSuccessors(current);
    while (nextIt.hasNext()) {
      if (detectCycle(nextIt.next()))
        return true;
    }
    path.pop();    // backtracking
    return false;
  }
}
