/*
 * Achievement list result: the constructor gives the DataHolder to the ex$ao base and also wraps
 * the same holder in the AchievementBuffer returned by cK. a ignores its holder argument and
 * passes this object to the callback.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.a$c;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.achievement.AchievementBuffer;

final class ex$g extends ex$ao<a$c<com.google.android.gms.games.achievement.b$a>>
  implements com.google.android.gms.games.achievement.b$a
{
  private final AchievementBuffer achievements;
  final ex qW;
  
  ex$g(ex client, a$c<com.google.android.gms.games.achievement.b$a> callback, DataHolder dataHolder)
  {
    super(client, callback, dataHolder);
    qW = client;
    achievements = new AchievementBuffer(dataHolder);
  }
  
  @Override
  public AchievementBuffer cK()
  {
    return achievements;
  }

	@Override
	protected void a(a$c<com.google.android.gms.games.achievement.b$a> callback, DataHolder dataHolder) {
		callback.a(this);
	}
}
