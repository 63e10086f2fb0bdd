#!/bin/sh
# Android build steps that Maven lacks. Unpacks the AARs that the dependency plugin copied to
# target/aar-main and target/aar-test, puts their classes in target/classes and target/test-classes,
# and runs Debian's aapt (apt-get install aapt android-framework-res) over the app's res/ and the
# libraries' res/: it writes the R classes of the app and of each library package, and the resource
# APK that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")/../target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes generated-sources/r
RES=""
PACKAGES=""
for kind in main test; do
    for file in aar-$kind/*.aar; do
        [ -f "$file" ] || continue
        name=$(basename "$file" .aar)
        mkdir -p "aar/$name"
        (cd "aar/$name" && jar xf "../../$file")
        out=classes
        [ "$kind" = test ] && out=test-classes
        [ -f "aar/$name/classes.jar" ] && (cd $out && jar xf "../aar/$name/classes.jar")
        # a library whose R.txt lists resources gets an R class of its own
        if [ "$kind" = main ] && [ -s "aar/$name/R.txt" ]; then
            if [ -d "aar/$name/res" ]; then
                # Debian's aapt reads an id declared as <item type="id">, not as <id>
                find "aar/$name/res" -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/' {} +
                RES="$RES -S aar/$name/res"
            fi
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml")
            PACKAGES="$PACKAGES${PACKAGES:+:}$package"
        fi
    done
done
rm -rf classes/META-INF/MANIFEST.MF test-classes/META-INF/MANIFEST.MF
aapt package -f -m --auto-add-overlay \
    -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$PACKAGES" \
    -J generated-sources/r \
    -F app-resources.apk
