/*
 * Value object pairing a navigation id with a single-top flag, with equality, hashing and text
 * form over both fields.
 */
package com.tortadex.android.fluxclient.configuration;

public final class FragmentNavOption {
   public final int navId;
   public final boolean singleTop;

   public FragmentNavOption(int navId, boolean singleTop) {
      this.navId = navId;
      this.singleTop = singleTop;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FragmentNavOption)) {
         return false;
      } else {
         FragmentNavOption option = (FragmentNavOption)other;
         if (this.navId != option.navId) {
            return false;
         } else {
            return this.singleTop == option.singleTop;
         }
      }
   }

   @Override
   public final int hashCode() {
      // For example, navId 5 with singleTop true hashes to 5*31+1 = 156, and the same id with
      // false gives 155.
      int result = this.navId * 31;
      int singleTopHash = this.singleTop ? 1 : 0;

      return result + singleTopHash;
   }

   @Override
   public String toString() {
      return "FragmentNavOption(id=" + this.navId + ", singleTop=" + this.singleTop + ")";
   }
}
