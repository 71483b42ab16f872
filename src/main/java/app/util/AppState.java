/*
 * Holds process-wide mutable state in public static fields that every screen reads and replaces
 * directly. This covers session values, server-fetched lists for cities, sliders, adverts and
 * picker options, and one shared DatabaseHelper slot. Nothing here is synchronized or persisted,
 * so values last only as long as the process. AppUtils reads two of them: getCityName scans cities
 * and getRemainingDaysText measures from referenceDate.
 */
package app.util;

import app.model.AdvertItem;
import app.model.BannerItem;
import app.model.CodeTitle;
import app.model.IdName;
import app.model.NewsItem;
import app.model.Slider;

import java.util.ArrayList;

public class AppState {

    public static String title="";
    public static float balance = 0;
    /**
     * Base date for AppUtils.getRemainingDaysText, which parses only the leading yyyy-MM-dd part,
     * so the time suffix never changes the day count. It must keep that date prefix to parse.
     */
    public static String referenceDate ="2000-01-01 20:58";
    public static String token="";


    /**
     * Lookup source for AppUtils.getCityName, which matches on CodeTitle.code and returns the
     * title.
     */
    public static ArrayList<CodeTitle> cities = new ArrayList<>();
    public static ArrayList<Slider> providers = new ArrayList<>();
    public static ArrayList<AdvertItem> banners = new ArrayList<>();
    public static ArrayList<BannerItem> cars = new ArrayList<>();
    public static ArrayList<NewsItem> offers = new ArrayList<>();

    /**
     * Starts null, so any code reading it needs an instance assigned first.
     */
    public static DatabaseHelper factorDatabase = null;


    /**
     * Fourteen IdName lists, each starting empty rather than null so callers can call size or add
     * without a check.
     */
    public static ArrayList<IdName> listK = new ArrayList<IdName>();
    public static ArrayList<IdName> listL = new ArrayList<IdName>();
    public static ArrayList<IdName> listM = new ArrayList<IdName>();
    public static ArrayList<IdName> listN = new ArrayList<IdName>();
    public static ArrayList<IdName> listO = new ArrayList<IdName>();
    public static ArrayList<IdName> listP = new ArrayList<IdName>();
    public static ArrayList<IdName> listQ = new ArrayList<IdName>();
    public static ArrayList<IdName> listR = new ArrayList<IdName>();
    public static ArrayList<IdName> listS = new ArrayList<IdName>();
    public static ArrayList<IdName> listT = new ArrayList<IdName>();
    public static ArrayList<IdName> listU = new ArrayList<IdName>();
    public static ArrayList<IdName> listV = new ArrayList<IdName>();
    public static ArrayList<IdName> listW = new ArrayList<IdName>();
    public static ArrayList<IdName> listX = new ArrayList<IdName>();

    // the add-advert wizard's option lists; years also serves the year pickers of other screens
    public static ArrayList<IdName> carGroups = new ArrayList<>();
    public static ArrayList<IdName> bodyTypes = new ArrayList<>();
    public static ArrayList<IdName> fuelTypes = new ArrayList<>();
    public static ArrayList<IdName> years = new ArrayList<>();
    public static ArrayList<IdName> exteriorColors = new ArrayList<>();
    public static ArrayList<IdName> interiorColors = new ArrayList<>();
    public static ArrayList<IdName> cityList = new ArrayList<>();
    public static ArrayList<IdName> bodyConditions = new ArrayList<>();
    public static ArrayList<IdName> plateTypes = new ArrayList<>();
    public static ArrayList<IdName> gearTypes = new ArrayList<>();
    public static ArrayList<IdName> advertTypes = new ArrayList<>();
    public static ArrayList<IdName> insuranceMonths = new ArrayList<>();
    public static ArrayList<IdName> brands = new ArrayList<>();
    public static ArrayList<IdName> carTypes = new ArrayList<>();

    /**
     * Selected display names kept as plain strings; empty until a screen assigns them.
     */
    public static String brandName = "";
    public static String carTypeName = "";
    public static String modelName = "";

    public static String message = "";

    /**
     * Five slots pre-filled with empty strings, so reads by index 0 to 4 never see null.
     */
    public static String[] menuItems = new String[]{"","","","",""};

    public static String userName="";
    public static String userMobile="";
    public static String userEmail="";


    /**
     * Codes meant for AppUtils.setActiveState: on is 3, off is 1, pending is 2.
     * AppUtils.clearSession writes 0 to the same key, which matches none of them.
     */
    public static int activeStateOn = 3;
    public static int activeStateOff = 1;
    public static int activeStatePending = 2;

 }
