/*
 * Wraps a Mimolette24mois receiver as a one-argument callable whose a(Object) ignores its argument
 * and returns bh.a. b() and c() report the name e and a descriptor taking a Throwable.
 */
package io.presage;

final class Beaufort$AbbayedeTamie extends de_2 implements cx {
  @Override
  public final Object a(Object paramObject) {
    return bh.a;
  }
  
  Beaufort$AbbayedeTamie(Mimolette24mois mimolette24mois)
  {
    super(1, mimolette24mois);
  }
  
  @Override
  public final ee a()
  {
    return dk.a(Mimolette24mois.class);
  }
  
  @Override
  public final String b()
  {
    return "e";
  }
  
  @Override
  public final String c()
  {
    return "e(Ljava/lang/Throwable;)V";
  }
}
