/*
 * Result for a single achievement update: the int status code is wrapped in a Status at
 * construction, and the id is kept as given. b casts the untyped callback, and c passes this
 * object to it. aQ is empty because this result holds no DataHolder to free.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a$c;

final class ex$e extends dk<fc>.b<a$c<com.google.android.gms.games.achievement.b$b>>
  implements com.google.android.gms.games.achievement.b$b
{
  private final String achievementId;
  private final Status status;
  final ex qW;
  
  ex$e(ex client, a$c<com.google.android.gms.games.achievement.b$b> callback, int statusCode, String achievementId)
  {
    client.super(callback);
    qW = client;
    status = new Status(statusCode);
    this.achievementId = achievementId;
  }

	@Override
	protected void aQ() {
	}

	@Override
	protected void b(Object callback) {
		c((a$c)callback);
	}
	
    protected void c(a$c<com.google.android.gms.games.achievement.b$b> callback)
    {
    	callback.a(this);
    }
  
    @Override
    public String getAchievementId()
    {
      return achievementId;
    }
  
    @Override
    public Status getStatus()
    {
      return status;
    }
}
