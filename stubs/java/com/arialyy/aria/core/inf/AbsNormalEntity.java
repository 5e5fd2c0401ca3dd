/* Stand-in for Aria 3.x AbsNormalEntity (not served): the entity type of a task listener. */
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
}
