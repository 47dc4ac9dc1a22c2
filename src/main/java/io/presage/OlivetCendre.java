/*
 * Manages one interstitial ad placement from load to display and reports outcomes to an optional
 * PresageInterstitialCallback. d() checks connectivity and SDK state, waiting for initialization
 * if needed. loadProfig then fetches a configuration asynchronously, requestAds asks the requester
 * for ads, and loadAds passes them to adLoader, whose success sets loaded. e() rechecks that
 * state, records a SHOW event, subscribes to each ad's events so that impressions and closes reach
 * the callback, and starts InterstitialActivity. The loaded flag and the ads list are shared by
 * these stages; showing or removing an ad clears loaded.
 */
package io.presage;

import android.content.Context;

import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.PresageSdkInitCallback;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.ui.InterstitialActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OlivetCendre
  implements e
{
  public static final CamembertauCalvados a = new CamembertauCalvados((byte)0);
  /**
   * Set to true only through c(OlivetCendre) when adLoader succeeds. Showing and ad removal reset
   * it, so canShow refuses until a new load completes.
   */
  private boolean loaded;
  /**
   * May be null; every report in this class checks it first and otherwise drops the outcome.
   */
  private PresageInterstitialCallback interstitialCallback;
  private final Context context;
  private final AdConfig adConfig;
  private final b profigLoader;
  private final FourmedeMontbrison storage;
  private final AbbayedeCiteauxentiere eventSender;
  private final RouedeBrie eventBus;
  private final c adLoader;
  private final BleudAuvergne requester;
  private final Machecoulais connectivityChecker;
  private final Laguiole blockChecker;
  private final String placement;
  /**
   * Sent with each ad request; it stays empty until a(String) sets it.
   */
  private String adId;
  /**
   * Ads from the last accepted load. e() launches the interstitial with them, and a(BriedeMelun)
   * removes entries one at a time.
   */
  private List<BriedeMelun> ads;
  private PresageSdk sdk;
  
  /**
   * Takes every collaborator as a parameter; the public constructors fill them with shared
   * instances and newly built ones.
   */
  private OlivetCendre(Context context, AdConfig adConfig, b profigLoader, FourmedeMontbrison storage, AbbayedeCiteauxentiere eventSender, RouedeBrie eventBus, c adLoader, BleudAuvergne requester, Machecoulais connectivityChecker, Laguiole blockChecker, String placement) {
    this.context = context;
    this.adConfig = adConfig;
    this.profigLoader = profigLoader;
    this.storage = storage;
    this.eventSender = eventSender;
    this.eventBus = eventBus;
    this.adLoader = adLoader;
    this.requester = requester;
    this.connectivityChecker = connectivityChecker;
    this.blockChecker = blockChecker;
    this.placement = placement;
    adId = "";
    ads = new ArrayList<>();
    sdk = PresageSdk.a;
  }
  
  // Accessors used by the callbacks below.
  public static final void a(OlivetCendre olivetCendre) {
    olivetCendre.loadProfig();
  }
  
  public static final void a(OlivetCendre olivetCendre, FourmedeHauteLoire profig) {
    olivetCendre.requestAds(profig);
  }
  
  public static final void a(OlivetCendre olivetCendre, List list) {
    olivetCendre.loadAds(list);
  }
  
  public static final FourmedeHauteLoire b(OlivetCendre olivetCendre) {
    return olivetCendre.getProfigAndSyncIfNeeded();
  }
  
  public static final void c(OlivetCendre olivetCendre) {
    olivetCendre.loaded = true;
  }
  
  /**
   * True between a successful load and the next show or ad removal.
   */
  public final boolean a() {
    return loaded;
  }
  
  public final void a(String adId) {
    this.adId = adId;
  }
  
  public final void a(PresageInterstitialCallback callback) {
    interstitialCallback = callback;
  }
  
  public final PresageInterstitialCallback b() {
    return interstitialCallback;
  }
  
  public OlivetCendre(Context context, AdConfig config) {
    // Defaults the placement to "interstitial".
    this(context, config, "interstitial");
  }
  
  public OlivetCendre(Context context, AdConfig config, String placement) {
    // Keeps the application context, while the requester and adLoader are built from the context
    // as given.
    this(context.getApplicationContext(), config, b.a, FourmedeMontbrison.a, AbbayedeCiteauxentiere.a, RouedeBrie.a, c.CamembertauCalvados.a(context), new BleudAuvergne(context), new Maroilles(), new Laguiole(), placement);
  }
  
  @Override
  public final void c() {
    PresageInterstitialCallback callback = interstitialCallback;
    if (callback != null) {
      callback.onAdError(4);
    }
  }
  
  private static boolean isSdkNotInitialized() {
    return !PresageSdk.b();
  }
  
  /**
   * An offline device stops here after isOffline reports error 1. When PresageSdk.a() is true,
   * loading waits for the SDK's init callbacks. If the SDK is otherwise not initialized, error 5
   * is reported. Only an initialized SDK starts loadProfig at once.
   */
  public final void d() {
    if (isOffline()) {
      return;
    }
    if (PresageSdk.a()) {
      loadWhenSdkInitialized();
      return;
    }
    if (isSdkNotInitialized()) {
      PresageInterstitialCallback callback = interstitialCallback;
      if (callback != null) {
        callback.onAdError(5);
        return;
      }
      return;
    }
    loadProfig();
  }
  
  private final void loadWhenSdkInitialized() {
  	// Initialization success continues with loadProfig through the static accessor; the
  	// not-initialized and failed outcomes report error codes 5 and 6.
  	sdk.addSdkInitCallback(new PresageSdkInitCallback()
     {
       @Override
       public final void onSdkNotInitialized()
       {
         PresageInterstitialCallback callback = OlivetCendre.this.b();
         if (callback != null) {
           callback.onAdError(5);
         }
       }
       
       @Override
       public final void onSdkInitialized()
       {
    	 OlivetCendre.a(OlivetCendre.this);
       }
       
       @Override
       public final void onSdkInitFailed()
       {
         PresageInterstitialCallback callback = OlivetCendre.this.b();
         if (callback != null) {
           callback.onAdError(6);
         }
       }
     });
    
  }

  private final void loadProfig() {
    // Runs ProfigFetcher through Aveyronnais.CamembertauCalvados.a and hands its result to
    // ProfigLoadedCallback, which forwards it to requestAds.
    b.a();

    final class ProfigLoadedCallback extends dg implements cx
    {
      @Override
      public final Object a(Object paramObject)
      {
        handleProfig((FourmedeHauteLoire)paramObject);
        return bh.a;
      }
      
      private void handleProfig(FourmedeHauteLoire profig) {
        OlivetCendre.a(OlivetCendre.this, profig);
      }
      
      ProfigLoadedCallback() { super(1); }
    }
    final class ProfigFetcher extends de_2 implements cw
    {
      @Override
      public final Object a_() {
        return fetchProfig();
      }
      
      private FourmedeHauteLoire fetchProfig() {
        // a is the OlivetCendre receiver passed to the super constructor; b(OlivetCendre) reaches
        // the private getProfigAndSyncIfNeeded.
        return OlivetCendre.b((OlivetCendre)a);
      }
      
      ProfigFetcher(OlivetCendre olivetCendre) {
        super(0, olivetCendre);
      }
      
      /**
       * These three describe the wrapped method: owning class, name, and a descriptor whose return
       * type is ProfigFullResponse.
       */
      @Override
      public final ee a() {
        return dk.a(OlivetCendre.class);
      }
      
      @Override
      public final String b() {
        return "getProfigAndSyncIfNeeded";
      }
      

      @Override
      public final String c()
      {
        return "getProfigAndSyncIfNeeded()Lio/presage/common/profig/data/ProfigFullResponse;";
      }
    }
    Aveyronnais.CamembertauCalvados.a(new ProfigFetcher(this)).b(new ProfigLoadedCallback());
  }
  
  /**
   * Reads the stored profig; if none is stored, it calls FourmedeMontbrison.b(context) and reads
   * again. The result is null only when the second read also finds nothing.
   */
  private final FourmedeHauteLoire getProfigAndSyncIfNeeded() {
    FourmedeHauteLoire profig = FourmedeMontbrison.a(context);
    if (profig == null)
    {
      FourmedeMontbrison.b(context);
      profig = FourmedeMontbrison.a(context);
    }
    return profig;
  }
  
  private final void requestAds(final FourmedeHauteLoire profig)
  {
    // A null profig reports error 3, and a profig whose b() is false reports error 2; either way
    // no request is made.
    if (profig == null)
    {
      PresageInterstitialCallback callback = interstitialCallback;
      if (callback != null) {
        callback.onAdError(3);
      }
      return;
    }
    if (!profig.b())
    {
      PresageInterstitialCallback callback = interstitialCallback;
      if (callback != null) {
        callback.onAdError(2);
      }
      return;
    }
    // A LOAD event is recorded only once both profig checks pass.
    AbbayedeCiteauxentiere.a(new Abondance("LOAD"));
    
    final class AdResponseCallback extends dg implements cx
    {
      @Override
      public final Object a(Object paramObject)
      {
        handleResponse((CapGrisNez)paramObject);
        return bh.a;
      }
      
      /**
       * A non-empty ad list first reports onAdAvailable and then passes a copy made by bn.a to
       * loadAds; an empty list reports onAdNotAvailable.
       */
      private void handleResponse(CapGrisNez response) {
        if (!response.a().isEmpty())
        {
          PresageInterstitialCallback callback = OlivetCendre.this.b();
          if (callback != null) {
            callback.onAdAvailable();
          }
          OlivetCendre.a(OlivetCendre.this, bn.a(response.a()));
        }
        else
        {
          PresageInterstitialCallback callback = OlivetCendre.this.b();
          if (callback != null) {
            callback.onAdNotAvailable();
          }
        }
      }
      
      AdResponseCallback() { super(1); }
    }
    final class AdErrorCallback extends dg implements cx
    {
      @Override
      public final Object a(Object paramObject)
      {
        handleError();
        return bh.a;
      }
      
      /**
       * Any request failure is reported as error code 0.
       */
      private void handleError() {
        PresageInterstitialCallback callback = OlivetCendre.this.b();
        if (callback != null) {
          callback.onAdError(0);
        }
      }
      
      AdErrorCallback() {
    	  super(1); }
    }
    // Requests ads for this placement, config and adId, attaching the error handler before the
    // response handler.
    requester.a(placement, adConfig, adId).a(new AdErrorCallback()).b(new AdResponseCallback());
  }
  
  /**
   * A single ad with an empty c() string rejects the whole batch before anything is stored. For
   * example, three ads where the second is empty give one onAdNotLoaded and leave ads unchanged.
   */
  private final void loadAds(List<BriedeMelun> list) {
    Iterator<BriedeMelun> iterator = list.iterator();
    while (iterator.hasNext()) {
      // An ad without content cannot be loaded
      if (iterator.next().c().length() == 0)
      {
        PresageInterstitialCallback callback = interstitialCallback;
        if (callback != null) {
          callback.onAdNotLoaded();
        }
        return;
      }
    }
    // A copy is stored, so removals from ads do not change the list passed to the loader.
    ads = bn.a(list);
    
    // On success, loaded is set before onAdLoaded fires, so a show started from inside that
    // callback passes canShow. Failure reports error code 0 and leaves loaded false.
    adLoader.a(this, list, new d()
    {
      @Override
      public final void a()
      {
        OlivetCendre.c(OlivetCendre.this);
        PresageInterstitialCallback callback = OlivetCendre.this.b();
        if (callback != null) {
          callback.onAdLoaded();
        }
      }
      
      @Override
      public final void b()
      {
        PresageInterstitialCallback callback = OlivetCendre.this.b();
        if (callback != null) {
          callback.onAdError(0);
        }
      }
    });
  }
  
  @Override
  public final void a(BriedeMelun ad)
  {
    // Clearing loaded here means that, with the SDK initialized, canShow answers onAdNotLoaded
    // until the next successful load.
    loaded = false;
    ads.remove(ad);
  }
  
  /**
   * Show runs the checks in canShow, then connectivity, and clears the loaded flag before
   * launching, so each load allows one show.
   */
  public final void e() {
    b.a();
    if (canShow()) {
      if (isOffline()) {
        return;
      }

      // The SHOW event is recorded only after canShow passes and the device is online.
      AbbayedeCiteauxentiere.a(new Abondance("SHOW"));
      loaded = false;
      // Subscribes a MraidEventCallback to each ad's b() stream so that its events reach
      // a(RomansPartDieu).
      Iterator<BriedeMelun> iterator = ads.iterator();
      while (iterator.hasNext())
      {
        final class MraidEventCallback extends de_2 implements cx
        {
          @Override
          public final Object a(Object paramObject) {
            handleEvent((RomansPartDieu)paramObject);
            return bh.a;
          }
          
          /**
           * a holds the OlivetCendre given to the constructor; the event is routed to its public
           * a(RomansPartDieu).
           */
          private void handleEvent(RomansPartDieu event) {
            ((OlivetCendre)a).a(event);
          }
          
          MraidEventCallback(OlivetCendre olivetCendre) { super(1, olivetCendre); }
          
          @Override
          public final ee a() {
            return dk.a(OlivetCendre.class);
          }
          

          @Override
          public final String b()
          {
            return "sendShowEvent";
          }
          
          @Override
          public final String c()
          {
            return "sendShowEvent$presage_interstitial_release(Lio/presage/mraid/MraidEvent;)V";
          }
        }
        RouedeBrie.a(iterator.next().b(), new MraidEventCallback(this));
      }

      // Launched with the application context and the current ads list.
      InterstitialActivity.CamembertauCalvados.a(context, ads);
    }
  }
  
  /**
   * Checks run in order: an uninitialized SDK gives error 5, and a missing load or an empty ads
   * list gives onAdNotLoaded. After that, a null stored profig gives error 3, a profig whose b()
   * is false gives error 2, and Laguiole.a(context) returning true gives error 7. Only when all
   * pass is true returned.
   */
  private final boolean canShow() {
    FourmedeHauteLoire profig;
    PresageInterstitialCallback callback;
    if (isSdkNotInitialized())
    {
      callback = interstitialCallback;
      if (callback != null) {
        callback.onAdError(5);
      }
      return false;
    }
    profig = FourmedeMontbrison.a(context);
    if (loaded && !ads.isEmpty())
    {
      if (profig == null)
      {
        callback = interstitialCallback;
        if (callback != null) {
          callback.onAdError(3);
        }
        return false;
      }
      if (!profig.b())
      {
        callback = interstitialCallback;
        if (callback != null) {
          callback.onAdError(2);
        }
        return false;
      }
      if (Laguiole.a(context))
      {
        callback = interstitialCallback;
        if (callback != null) {
          callback.onAdError(7);
        }
        return false;
      }
      return true;
    }
    callback = interstitialCallback;
    if (callback != null) {
      callback.onAdNotLoaded();
    }
    return false;
  }
  
  private final boolean isOffline() {
    // When connectivityChecker.a(context) is false, error 1 is reported and true is returned;
    // callers then stop without reporting anything else.
    if (!connectivityChecker.a(context))
    {
      PresageInterstitialCallback callback = interstitialCallback;
      if (callback != null) {
        callback.onAdError(1);
      }
      return true;
    }
    return false;
  }
  
  public void a(RomansPartDieu event) {
    PresageInterstitialCallback callback;
    // df.a is checked against "impression" first and then "adClosed". A match reports
    // onAdDisplayed or onAdClosed respectively; any other event reports nothing.
    if (df.a(event.b(), "impression"))
    {
      callback = interstitialCallback;
      if (callback != null) {
        callback.onAdDisplayed();
      }
      return;
    }
    if (df.a(event.b(), "adClosed"))
    {
      callback = interstitialCallback;
      if (callback != null) {
        callback.onAdClosed();
      }
    }
  }
  
  /**
   * Holds no state. The public byte constructor ignores its argument and delegates to the private
   * one, and the static field a holds an instance built this way.
   */
  public static final class CamembertauCalvados
  {
    private CamembertauCalvados() {}

    public CamembertauCalvados(byte b1) {
      this();
    }
  }
}
