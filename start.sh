#!/bin/bash
# Builds the plug-in and an Eclipse IDE workbench assembled from Maven Central bundles, then opens the workbench
# with the plug-in installed (under $DISPLAY, or under Xvfb when there is none).
# Usage: ./start.sh [extra Eclipse/OSGi arguments, e.g. -console 5555]
# Environment: WORKSPACE (default target/workspace), SKIP_BUILD=1 to reuse the last build.
set -euo pipefail
cd "$(dirname "$0")"
ROOT="$PWD"
INSTALL="$ROOT/target/host"
WORKSPACE="${WORKSPACE:-$ROOT/target/workspace}"

if [ "${SKIP_BUILD:-0}" != 1 ]; then
	mvn -B -q -DskipTests package
	mvn -B -q -f host/pom.xml package
fi

rm -rf "$INSTALL"
mkdir -p "$INSTALL/plugins" "$INSTALL/configuration"
for jar in host/target/bundles/*.jar target/com.syvovik.reporting-*.jar; do
	manifest="$(unzip -p "$jar" META-INF/MANIFEST.MF 2>/dev/null || true)"
	if grep -q '^Bundle-SymbolicName:' <<<"$manifest"; then
		cp "$jar" "$INSTALL/plugins/"
	fi
done

bundles=""
for jar in "$INSTALL"/plugins/*.jar; do
	case "$(basename "$jar")" in
	org.eclipse.osgi-*|org.eclipse.equinox.launcher-*) continue ;;
	org.eclipse.equinox.common-*|org.apache.felix.scr-*|org.eclipse.equinox.event-*) level="@2:start" ;;
	org.eclipse.core.runtime-*) level="@start" ;;
	*) level="" ;;
	esac
	bundles="${bundles:+$bundles,}reference:file:$jar$level"
done
cat > "$INSTALL/configuration/config.ini" <<INI
osgi.framework=file:$(ls "$INSTALL"/plugins/org.eclipse.osgi-*.jar)
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
osgi.configuration.cascaded=false
eclipse.application=org.eclipse.ui.ide.workbench
eclipse.product=org.eclipse.platform.ide
INI
cat > "$INSTALL/plugin_customization.ini" <<INI
org.eclipse.urischeme/skipAutoRegistration=true
org.eclipse.ui.intro.universal/INTRO_ROOT_PAGES=overview
INI

launch=(java -Xmx1g -cp "$(ls "$INSTALL"/plugins/org.eclipse.equinox.launcher-*.jar)" org.eclipse.equinox.launcher.Main
	-configuration "$INSTALL/configuration" -data "$WORKSPACE"
	-pluginCustomization "$INSTALL/plugin_customization.ini" -consoleLog -nosplash -clean "$@")
if [ -z "${DISPLAY:-}" ]; then
	exec xvfb-run -a -s "-screen 0 1600x1000x24" "${launch[@]}"
fi
exec "${launch[@]}"
