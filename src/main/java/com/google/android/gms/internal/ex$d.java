/*
 * Receives an achievement update as a status code and an achievement id. It forwards both, with
 * the stored callback, inside a new ex$e handed to qW.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;

final class ex$d extends ew
{
  private final a$c<com.google.android.gms.games.achievement.b$b> callback;
  final ex qW;
  
  ex$d(ex client, a$c<com.google.android.gms.games.achievement.b$b> callback)
  {
    super();
    qW = client;
    this.callback = du.c(callback, "Holder must not be null");
  }
  
  @Override
  public void onAchievementUpdated(int statusCode, String achievementId)
  {
    qW.a(new ex$e(qW, callback, statusCode, achievementId));
  }
}
