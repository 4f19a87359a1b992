/*
 * Empty abstract Serializable base with no members, usable only through subclasses.
 */
package com.cytatro.sdk.model;

import java.io.Serializable;

public abstract class SurveyFilter implements Serializable {
}
