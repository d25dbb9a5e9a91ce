package com.zalveno.accountui.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.zalveno.base.account.MojiUser;

// Callback for a user info refresh whose result is not needed
final class UserInfoIgnorer extends Lambda implements Function1 {
   /**
    * The callback keeps no state, so this one instance serves every fetchUserInfo call whose
    * result is not needed.
    */
   public static final UserInfoIgnorer INSTANCE = new UserInfoIgnorer();

   public final void invoke(MojiUser.UserInfo it) {
   }

   @Override
   public Object invoke(Object o) {
      invoke((MojiUser.UserInfo) o);
      return Unit.INSTANCE;
   }

   UserInfoIgnorer() {
      super(1);
   }
}
