package com.torsavio.module.business.presenters;

/**
 * Declares no members, so only the type itself carries meaning.
 */
public class PresenterPlaceholder {
}
