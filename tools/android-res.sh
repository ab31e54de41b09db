#!/usr/bin/env bash
# Does, inside `mvn` (phase generate-sources), the Android steps that Maven has no plugin for:
#  1. unpacks every resolved AAR (lists written by maven-dependency-plugin:build-classpath);
#     third-party AARs still built against the old support library (android.support.*) are first
#     rewritten to androidx by Jetifier (tools/Jetify.java), as the Android Gradle plugin does;
#     classes.jar + libs/*.jar of compile/runtime AARs -> target/classes, of test-only AARs -> target/test-classes
#  2. merges the AARs' manifests into the app's (tools/MergeManifests.java); runs aapt on the app's
#     res + every AAR's res (overlays): the app's R.java, a resources .ap_ and R.txt; then writes an
#     R class for every library with resources (its R.txt symbols, with the app's ids)
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
# Usage: tools/android-res.sh <project basedir> <project build dir>
set -euo pipefail
BASE=$1
OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
# packages that get a copy of the app's R with the same final ids (the older version's R)
EXTRA_R_PACKAGES=${3:-}
WORK=$OUT/android
AAR_DIR=$WORK/aar
JETIFIED=$WORK/jetified
GEN=$OUT/generated-sources/aapt
CLASSES=$OUT/classes
TEST_CLASSES=$OUT/test-classes
APK=$WORK/resources.ap_
ASSETS=$WORK/assets
MERGED_MANIFEST=$WORK/AndroidManifest.xml

die() { echo "android-res.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "'$AAPT' not found: run 'bash setup.sh' (apt-get install aapt android-framework-res unzip)"
command -v unzip >/dev/null || die "'unzip' not found: run 'bash setup.sh'"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found: run 'bash setup.sh'"
[ -f "$WORK/aar-main.txt" ] && [ -f "$WORK/aar-test.txt" ] || die "AAR lists missing (maven-dependency-plugin build-classpath must run first)"

# build-classpath writes one line, entries separated by ':'
list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN_AARS < <(list "$WORK/aar-main.txt")
mapfile -t ALL_AARS < <(list "$WORK/aar-test.txt")

# A changed set of AARs (version bump, new dependency) or changed tools/ start from scratch,
# so that no stale class stays behind in target/classes.
key=$(cat "$WORK/aar-main.txt" "$WORK/aar-test.txt" "$0" "$BASE"/tools/*.java | md5sum | cut -d' ' -f1)
if [ "$(cat "$WORK/aar.key" 2>/dev/null || true)" != "$key" ]; then
  rm -rf "$AAR_DIR" "$JETIFIED" "$CLASSES" "$TEST_CLASSES" "$GEN" "$APK" "$ASSETS"
fi
mkdir -p "$AAR_DIR" "$JETIFIED" "$CLASSES" "$TEST_CLASSES"

unzip_ok() { # unzip quietly, tolerating exit code 1 (warnings, e.g. an empty classes.jar)
  local rc=0
  unzip -qq -o "$@" || rc=$?
  [ "$rc" -le 1 ] || die "unzip $* failed ($rc)"
}
dir_of() { echo "$AAR_DIR/$(basename "$1" .aar)"; }

# 1a. extract every AAR not extracted yet
TODO=()
for a in "${ALL_AARS[@]}"; do
  d=$(dir_of "$a")
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip_ok "$a" -d "$d"
  TODO+=("$a")
done

# 1b. Jetifier for non-androidx AARs that still reference android.support.* classes
JET_ARGS=()
for a in "${TODO[@]}"; do
  case "$a" in */androidx/*|*/com/android/support/*) continue ;; esac
  d=$(dir_of "$a")
  # (grep -c, not grep -q: an early exit of grep fails the pipe under pipefail)
  if { [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -a -c 'android/support/' >/dev/null; } ||
     grep -r -q -l 'android\.support\.' "$d/res" "$d/AndroidManifest.xml" 2>/dev/null; then
    JET_ARGS+=("$a" "$JETIFIED/$(basename "$a")")
  fi
done
if [ ${#JET_ARGS[@]} -gt 0 ]; then
  [ -f "$WORK/jetifier.classpath" ] || die "$WORK/jetifier.classpath missing (maven-antrun-plugin must run first)"
  echo "android-res.sh: jetifying $(( ${#JET_ARGS[@]} / 2 )) AAR(s)"
  "$JAVA" -cp "$(cat "$WORK/jetifier.classpath")" "$BASE/tools/Jetify.java" "${JET_ARGS[@]}"
  for ((i = 0; i < ${#JET_ARGS[@]}; i += 2)); do
    d=$(dir_of "${JET_ARGS[i]}")
    rm -rf "$d"; mkdir -p "$d"
    unzip_ok "${JET_ARGS[i+1]}" -d "$d"
  done
fi

# 1c. put the classes on the class path; make the resources readable for aapt 10
declare -A IS_MAIN=()
for a in "${MAIN_AARS[@]}"; do IS_MAIN[$a]=1; done
for a in "${TODO[@]}"; do
  d=$(dir_of "$a")
  if [ -n "${IS_MAIN[$a]:-}" ]; then dest=$CLASSES; else dest=$TEST_CLASSES; fi
  rm -rf "$d/jni"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip_ok "$j" -d "$dest"
  done
  rm -f "$dest/module-info.class"   # would turn the class dir into a module for javac/surefire
  # aapt 10 rejects two things that newer AAR resources contain:
  #  <id name="x"/> (aapt2 syntax)           -> <item type="id" name="x"/>
  #  <attr format="..." name="android:foo"/> -> no format on a reference to a framework attr
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr[^>]*name="android:/ s/[[:space:]]format="[^"]*"//' {} +
  fi
  touch "$d/.done"
done

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PACKAGE=$(manifest_package "$MANIFEST")
[ -n "$APP_PACKAGE" ] || die "no package=\"...\" in $MANIFEST"

# 2. aapt: app res first (it wins), then each library's res as overlays
RES_ARGS=(-S "$APP_RES")
LIBS_WITH_R=()   # "package<TAB>R.txt" of each library that reads its own R class
for a in "${MAIN_AARS[@]}"; do
  d=$(dir_of "$a")
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(manifest_package "$d/AndroidManifest.xml")
    if [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ]; then LIBS_WITH_R+=("$p"$'\t'"$d/R.txt"); fi
  fi
done

# A library's R class holds the symbols of its R.txt, with the ids aapt gave them in this app
# (what the Android Gradle plugin does); R.txt lines: "int attr foo 0x7f040001",
# "int[] styleable Bar { 0x7f040001, 0x7f040002 }", "int styleable Bar_foo 0".
library_r() { # <package> <library R.txt> <app R.txt>
  awk -v pkg="$1" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    { k = $2 " " $3
      if (!(k in val)) { missing++; next }
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " ($1 == "int[]" ? "int[] " : "int ") $3 " = " val[k] ";\n" }
    END {
      print "/* generated by tools/android-res.sh */\npackage " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
      if (missing) printf "android-res.sh: %s: %d symbols of its R.txt are not in the app\n", pkg, missing > "/dev/stderr"
    }' "$3" "$2"
}

# rerun aapt only when the AARs, the manifest, res or assets changed (R.java is rewritten by
# each run, and javac then recompiles the whole module)
need_aapt=0
[ -f "$APK" ] && cmp -s "$WORK/aar-main.txt" "$WORK/aapt.inputs" || need_aapt=1
if [ "$need_aapt" = 0 ]; then
  inputs=("$MANIFEST" "$APP_RES")
  [ -d "$APP_ASSETS" ] && inputs+=("$APP_ASSETS")
  [ -n "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ] && need_aapt=1
fi
if [ "$need_aapt" = 1 ]; then
  rm -rf "$GEN" "$ASSETS"; mkdir -p "$GEN" "$ASSETS"
  # merged assets: libraries first, the app's own last (wins)
  for a in "${MAIN_AARS[@]}"; do
    d=$(dir_of "$a")
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
  done
  [ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$ASSETS/"
  # library manifests: their providers, activities, services... go into the app's manifest
  LIB_MANIFESTS=()
  for a in "${MAIN_AARS[@]}"; do
    d=$(dir_of "$a")
    [ -f "$d/AndroidManifest.xml" ] && LIB_MANIFESTS+=("$d/AndroidManifest.xml")
  done
  "$JAVA" "$BASE/tools/MergeManifests.java" "$MANIFEST" "$MERGED_MANIFEST" "${LIB_MANIFESTS[@]}"
  echo "android-res.sh: aapt package: $(( ${#RES_ARGS[@]} / 2 )) res dirs; R classes for $APP_PACKAGE and ${#LIBS_WITH_R[@]} libraries"
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$MERGED_MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" -A "$ASSETS" \
    -J "$GEN" --output-text-symbols "$WORK" ${EXTRA_R_PACKAGES:+--extra-packages "$EXTRA_R_PACKAGES"} \
    -F "$APK.tmp" 2> >(grep -v 'libpng warning: iCCP' >&2)
  for entry in "${LIBS_WITH_R[@]}"; do
    p=${entry%%$'\t'*}
    f="$GEN/${p//.//}/R.java"
    [ -f "$f" ] && continue   # two AARs with one package: the first wins
    mkdir -p "$(dirname "$f")"
    library_r "$p" "${entry#*$'\t'}" "$WORK/R.txt" > "$f"
  done
  mv "$APK.tmp" "$APK"
  cp "$WORK/aar-main.txt" "$WORK/aapt.inputs"
fi

# 2b. annotation processors written for the support library (copied into $WORK/apt-in by
#     maven-dependency-plugin): jetified into $WORK/apt for kapt, as the Android Gradle plugin does
if [ -d "$WORK/apt-in" ]; then
  APT_ARGS=()
  for j in "$WORK"/apt-in/*.jar; do
    out=$WORK/apt/$(basename "$j")
    [ -f "$out" ] && [ "$out" -nt "$j" ] && continue
    APT_ARGS+=("$j" "$out")
  done
  if [ ${#APT_ARGS[@]} -gt 0 ]; then
    mkdir -p "$WORK/apt"
    echo "android-res.sh: jetifying $(( ${#APT_ARGS[@]} / 2 )) annotation processor jar(s)"
    "$JAVA" -cp "$(cat "$WORK/jetifier.classpath")" "$BASE/tools/Jetify.java" "${APT_ARGS[@]}"
  fi
fi

# 3. Robolectric (4.18.1 reads exactly these three keys) finds it on the test class path
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MERGED_MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "$key" > "$WORK/aar.key"
