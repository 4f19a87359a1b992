/*
 * Supplies DelegateRuleParser objects, which need no dependencies. create() hands out one shared
 * factory, while every get() still builds a new parser.
 */
package com.obletix.survey.rule;

import dagger.internal.Factory;

public final class DelegateRuleParser_Factory implements Factory<DelegateRuleParser> {
  @Override
  public DelegateRuleParser get() {
    return newInstance();
  }

  public static DelegateRuleParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DelegateRuleParser newInstance() {
    return new DelegateRuleParser();
  }

  /**
   * The JVM initializes this holder on first access from create(), so the shared factory is
   * created lazily.
   */
  private static final class InstanceHolder {
    private static final DelegateRuleParser_Factory INSTANCE = new DelegateRuleParser_Factory();
  }
}
